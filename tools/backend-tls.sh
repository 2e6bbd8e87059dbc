#!/usr/bin/env bash
# The backend stand-in's TLS key, made with keytool at generate-resources: a self-signed
# certificate for the API host (target/classes/backend/tls.p12, read by BackendServer) and a
# trust store holding that certificate alone (target/backend-trust.p12), which the test and
# start JVMs name in javax.net.ssl.trustStore. Made once per target folder.
set -euo pipefail
target="$1"
keys="$target/classes/backend/tls.p12"
trust="$target/backend-trust.p12"
pass=stand-in
[ -f "$keys" ] && [ -f "$trust" ] && exit 0
mkdir -p "$(dirname "$keys")"
rm -f "$keys" "$trust"
keytool -genkeypair -keystore "$keys" -storetype PKCS12 -storepass "$pass" -alias backend \
  -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=api.expo-app.example -ext SAN=dns:api.expo-app.example
keytool -exportcert -keystore "$keys" -storepass "$pass" -alias backend \
  | keytool -importcert -noprompt -keystore "$trust" -storetype PKCS12 -storepass "$pass" -alias backend
