# Installs, starts and prepares this machine's PostgreSQL for the program; run as root.
set -e
dpkg -s postgresql >/dev/null 2>&1 || { apt-get update; apt-get install -y postgresql; }
f=/etc/postgresql/*/main/pg_hba.conf
grep -q dbuser $f || sed -i '1i host mydb dbuser 127.0.0.1/32 trust' $f
service postgresql restart
p="runuser -u postgres -- psql -tAc"
[ "$($p "select 1 from pg_roles where rolname='dbuser'")" ] || $p 'create role dbuser login'
[ "$($p "select 1 from pg_database where datname='mydb'")" ] || $p 'create database mydb owner dbuser'
psql -h 127.0.0.1 -U dbuser -f schema.sql mydb
