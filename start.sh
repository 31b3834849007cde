#!/usr/bin/env bash
# Builds, starts stubs/server on 127.0.0.1:8081 and opens the launcher screen in Robolectric (the app's host):
# prints the texts the screen shows and writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
rm -f target/screen.png
if ! mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false > target/start.log 2>&1; then
  cat target/start.log
  exit 1
fi
sed -n 's/.*\(shop_api stub\|text: \|screen: \)/\1/p' target/start.log
