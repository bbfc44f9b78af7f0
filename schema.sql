CREATE TABLE IF NOT EXISTS iplogging(time timestamp, restime bigint);
