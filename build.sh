#!/usr/bin/env bash
# One command on a clean machine: Debian packages (if missing), then the Maven build and the tests.
# Usage: ./build.sh [maven args]   (default: -B -q test)
set -euo pipefail
cd "$(dirname "$0")"
bash tools/setup-debian.sh
[ $# -eq 0 ] && set -- -B -q test
exec mvn "$@"
