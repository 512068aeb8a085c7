#!/bin/bash
# Desktop start: the ranking server's stand-in on this machine, ralvovia.ini pointing the game at it, then the game.
set -eu
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" rankserver.RankServer 0 > ralvovia.ini &
server=$!
trap 'kill $server' EXIT
until grep -qs probeUrl ralvovia.ini; do sleep 0.2; done
mvn -q exec:java
