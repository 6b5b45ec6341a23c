#!/usr/bin/env bash
# Run by the build from target/: unpacks each AAR that Maven copied, puts its classes where kotlinc,
# javac and Surefire look, and lets aapt make R and the resources (.ap_) from the app's res/ and the
# AARs' res/. Robolectric finds the .ap_ and the manifest through test_config.properties.
set -euo pipefail
base=$1
unpack() { # $1: folder of AARs, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
    done
}
unpack aars/main classes
unpack aars/test test-classes
res=()
for dir in aar/*/res; do res+=(-S "$dir"); done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
    -J generated-sources/r -F resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.google.android.gms.common
mkdir -p test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.ap_" \
    "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
