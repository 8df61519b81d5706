#!/bin/bash
# Starts the CTF runner on the built classes: ctf.sh [-p=PRODUCTS] [-g=groups] [-f=props] [-s=tag] [-runFailed] <ctfconfig.xml | adapterId>
# CTF_MAIN=<class> starts another main class on the same class path (the stand-in servers).
# Build first with README's test command (or: mvn -B -q -f stubs/pom.xml install && mvn -B -q package -DskipTests).
root=$(cd "$(dirname "$0")" && pwd)
cp="$root/target/classpath.txt"
[ -s "$cp" ] && [ "$cp" -nt "$root/pom.xml" ] || mvn -B -q -f "$root/pom.xml" dependency:build-classpath -Dmdep.outputFile="$cp" >&2 || exit 1
export CAT_HOME="${CAT_HOME:-$PWD}" CCI_HOME="${CCI_HOME:-$root/target}" ADAPTER_THIRDPARTY_LIBS="${ADAPTER_THIRDPARTY_LIBS:-$root/target}"
export ADAPTER_HOME="${ADAPTER_HOME:-$root/target}"
opens=$(sed -n 's:.*<spark.opens>\(.*\)</spark.opens>.*:\1:p' "$root/pom.xml")
exec java $opens -cp "$root/target/classes:$(cat "$cp")" "${CTF_MAIN:-com.valmeto.ctf.testng.CTFTestRunner}" "$@"
