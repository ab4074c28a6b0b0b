#!/bin/sh
# Compile check in a private build folder: tools/check.sh NAME [grep-filter]
# Prints aapt, kotlinc and javac errors (kotlinc errors stop javac: javac runs only once Kotlin compiles).
N=${1:-check}; F=${2:-.}
cd "$(dirname "$0")/.." || exit 1
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -B compile -Dbuild.dir="/tmp/build-$N" > "/tmp/build-$N.log" 2>&1
rc=$?
grep -E "^e: |\[ERROR\] /|ERROR: |error: |: error|Error:" "/tmp/build-$N.log" | grep -E "$F" | sort -u | head -300
echo "exit $rc (full log /tmp/build-$N.log)"
