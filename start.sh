#!/bin/sh
# Starts the backend stand-in and the app under Robolectric from its launcher activity, prints the
# texts on screen and saves a screenshot to target/start.png.
set -e
cd "$(dirname "$0")"
python3 tools/android.py deps
exec mvn -B -q ${M2_REPO:+-Dmaven.repo.local=$M2_REPO} test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
