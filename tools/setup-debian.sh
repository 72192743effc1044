#!/usr/bin/env bash
# Debian packages the build needs besides Java 17 and Maven (same names on arm64 and amd64):
#   aapt                  Android Asset Packaging Tool (AAPT1, Android 10) - resources.ap_ and R.txt
#   android-framework-res framework-res.apk (API 29) - aapt's -I
#   unzip                 tools/aar-merge.sh, tools/lock-android-deps.sh
#   jq                    tools/lock-android-deps.sh only (reads Gradle .module files)
set -euo pipefail
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v jq >/dev/null || need+=(jq)
if [ ${#need[@]} -gt 0 ]; then
  ${SUDO:-} apt-get update
  ${SUDO:-} env DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends "${need[@]}"
fi
echo "aapt: $(command -v aapt); framework-res: /usr/share/android-framework-res/framework-res.apk"
