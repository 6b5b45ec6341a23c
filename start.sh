#!/usr/bin/env bash
# Starts the stub plaset server (stubs/PlasetServer.java) on a free local port with the sample
# plaset, runs the app under Robolectric against it (AppLauncher), then stops the server. Extra
# arguments go to Maven, e.g. -Dbroadcast=android.intent.action.BOOT_COMPLETED.
set -euo pipefail
cd "$(dirname "$0")"
log=$(mktemp)
java stubs/PlasetServer.java 0 stubs/sample-plaset.json > "$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; cat "$log"; rm -f "$log"' EXIT
port=
for _ in $(seq 100); do
    port=$(sed -n 's/.*listening on port \([0-9]*\).*/\1/p' "$log")
    [ -n "$port" ] && break
    kill -0 $server 2>/dev/null || break
    sleep 0.2
done
[ -n "$port" ] || { echo "The plaset server did not start" >&2; exit 1; }
mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dplaset.baseUrl=http://127.0.0.1:$port/v2/streams/ "$@"
