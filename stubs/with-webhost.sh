#!/usr/bin/env bash
# with-webhost.sh - runs a command next to a stand-in for the app maker's web host
# (stubs/webhost/WebHost.java), which can't be had here. Local testing only.
#
# Usage: bash stubs/with-webhost.sh <command> [args...]
#   e.g. bash stubs/with-webhost.sh mvn -q test
#
# Each run regenerates, under <repo>/.webhost/ (outside target/, which mvn clean empties):
# a self-signed key store for analytics.biorhythm-stats.example (server.p12), a trust store holding its certificate
# (trust.p12) and a hosts file that maps that name to 127.0.0.1. It then starts the server
# on 127.0.0.1:443 (log: .webhost/webhost.log), exports WEBHOST_JVM_ARGS with the JVM
# flags a client needs, runs the command (for `mvn`, -Dwebhost.jvm.args=... is appended)
# and exits with the command's exit code. The server is stopped on exit.
set -euo pipefail

if [ $# -eq 0 ]; then
    echo "usage: bash stubs/with-webhost.sh <command> [args...]" >&2
    exit 2
fi

root="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
dir="$root/.webhost"
host="analytics.biorhythm-stats.example"
pw="webhost-stand-in"   # throwaway store for a localhost-only self-signed certificate

quiet() {   # runs a command, showing its output only when it fails
    local out
    if ! out="$("$@" 2>&1)"; then
        echo "with-webhost: failed: $*" >&2
        echo "$out" >&2
        return 1
    fi
}

rm -rf "$dir"
mkdir -p "$dir"

quiet keytool -genkeypair -alias webhost -keyalg RSA -keysize 2048 -validity 30 \
    -dname "CN=$host" -ext "SAN=dns:$host" \
    -storetype PKCS12 -keystore "$dir/server.p12" -storepass "$pw"
quiet keytool -exportcert -rfc -alias webhost -keystore "$dir/server.p12" -storetype PKCS12 \
    -storepass "$pw" -file "$dir/server.crt"
quiet keytool -importcert -noprompt -alias webhost -file "$dir/server.crt" \
    -storetype PKCS12 -keystore "$dir/trust.p12" -storepass "$pw"
printf '127.0.0.1 %s\n127.0.0.1 localhost\n' "$host" > "$dir/hosts"

log="$dir/webhost.log"
java "$root/stubs/webhost/WebHost.java" "$dir/server.p12" "$pw" "$root/stubs/webhost/moreapps" \
    > "$log" 2>&1 &
server_pid=$!

stop_server() {
    if kill -0 "$server_pid" 2>/dev/null; then
        kill "$server_pid" 2>/dev/null || true
        wait "$server_pid" 2>/dev/null || true
    fi
}
trap stop_server EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

for _ in $(seq 1 60); do   # up to 30 s
    if grep -q '^webhost ready on ' "$log" 2>/dev/null; then
        break
    fi
    if ! kill -0 "$server_pid" 2>/dev/null; then
        echo "with-webhost: the web host stand-in exited before it was ready; log ($log):" >&2
        cat "$log" >&2
        exit 1
    fi
    sleep 0.5
done
if ! grep -q '^webhost ready on ' "$log" 2>/dev/null; then
    echo "with-webhost: the web host stand-in was not ready within 30 s; log ($log):" >&2
    cat "$log" >&2
    exit 1
fi

export WEBHOST_JVM_ARGS="-Djdk.net.hosts.file=$dir/hosts -Djavax.net.ssl.trustStore=$dir/trust.p12 -Djavax.net.ssl.trustStorePassword=$pw -Dwebhost.log=$log"

set +e
if [ "$(basename -- "$1")" = "mvn" ]; then
    "$@" "-Dwebhost.jvm.args=$WEBHOST_JVM_ARGS"
else
    "$@"
fi
status=$?
exit "$status"
