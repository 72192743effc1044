#!/usr/bin/env bash
# Starts the program the way a device does: the stub backend (stubs/backend) answers on
# 127.0.0.1:8089, the manifest's providers start Firebase and the process lifecycle (AppTestRunner),
# and Robolectric launches LauncherActivity with the app's Application, which starts Koin; the
# launcher runs the bootstrap (configuration, version check, geo check, translations) against the
# stub and opens the screen its outcome leads to (main shell, age gate, update dialog, geo-block
# message, error and no-network screens), one run per outcome; then a user
# logs in from the shell's toolbar, places a bet and logs out (StartToLogoutTest).
# Usage: ./start.sh   (Java 17, Maven 3.8; Debian packages as for ./build.sh)
set -euo pipefail
cd "$(dirname "$0")"
exec ./build.sh -B test -pl app -am -Dtest='LauncherActivityTest,AgeGatingActivityTest,StartToLogoutTest' \
    -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.useFile=false
