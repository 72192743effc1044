#!/usr/bin/env bash
# mvn, with messages about the build's working copies pointing at the original files:
#   app/target/selected-src/...  (what the compilers read)  -> src/main/java/...
#   app/target/aapt/res/000/...  (the app's res/ as aapt reads it) -> src/main/res/...
# Usage: tools/mvn-srcpaths.sh -q test
mvn "$@" 2>&1 | sed -u -e 's#/app/target/selected-src/#/src/main/java/#g' -e 's#/app/target/aapt/res/000/#/src/main/res/#g'
exit "${PIPESTATUS[0]}"
