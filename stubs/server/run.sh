#!/usr/bin/env bash
# Starts the stand-in server (StubServer.java) for the tests and the start command: first makes its https
# certificate in target/ for every host in stubs/hosts (the tests trust it through the trustStore
# settings in pom.xml), then runs the server. Usage: run.sh <class path with Gson>
set -e
cd "$(dirname "$0")/../.."
store=target/stub-server.p12
san=$(grep -v '^#' stubs/hosts | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd,)
rm -f "$store"
keytool -genkeypair -keystore "$store" -storetype PKCS12 -storepass changeit -alias stub-server \
  -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server -ext "SAN=$san" 2>/dev/null
exec java -cp "$1" stubs/server/StubServer.java stubs/server/data "$store" changeit
