#!/bin/sh
# Stands for the public certificates of the app's servers: makes the stand-in's key and a
# self-signed certificate naming every host the app calls, plus a trust store holding only that
# certificate (the app's JVM trusts it through -Djavax.net.ssl.trustStore).
# A wildcard covers one label only, so bare domains are listed too.
# Usage: gen-certs.sh OUTDIR   (does nothing when both files exist)
set -e
OUT=${1:-target/standin}
KT=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
PASS=changeit
mkdir -p "$OUT"
[ -f "$OUT/trust.p12" ] && [ -f "$OUT/server.p12" ] && exit 0
rm -f "$OUT/server.p12" "$OUT/trust.p12" "$OUT/standin.pem"
SAN="dns:api.openweathermap.org,dns:pro.openweathermap.org,dns:maps.openweathermap.org,dns:tile.openweathermap.org"
SAN="$SAN,dns:api.open-meteo.com,dns:customer-api.open-meteo.com,dns:air-quality-api.open-meteo.com"
SAN="$SAN,dns:api.maptiler.com,dns:tiles.openfreemap.org"
SAN="$SAN,dns:first-host.example,dns:second-host.example,dns:air-service.example,dns:app.example"
SAN="$SAN,dns:weatherkit-service.example,dns:place-service.example,dns:wallpaper-service.example"
SAN="$SAN,dns:openweathermap.org,dns:*.openweathermap.org,dns:*.open-meteo.com,dns:*.maptiler.com,dns:*.openfreemap.org"
SAN="$SAN,dns:localhost,ip:127.0.0.1"
"$KT" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stand-in" -ext "SAN=$SAN" \
  -keystore "$OUT/server.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS
"$KT" -exportcert -rfc -alias standin -keystore "$OUT/server.p12" -storepass $PASS -file "$OUT/standin.pem"
"$KT" -importcert -noprompt -alias standin -file "$OUT/standin.pem" \
  -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass $PASS
