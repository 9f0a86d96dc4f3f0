#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aars: their classes.jar (and libs/*.jar) into
# target/classes, their res/ to aapt. Then aapt makes R (package com.dralevex.mobile and each library's
# package) and the resource APK that Robolectric reads.
# AndroidX AARs (pulled in by play-services) give only their classes: their res/ clashes with the support
# library's, which the app uses.
# usage: aapt.sh <target dir> <manifest> <res dir> <assets dir> <framework-res.apk>
set -euo pipefail
target=$1 manifest=$2 res=$3 assets=$4 framework=$5
classes=$target/classes gen=$target/generated-sources/aapt
mkdir -p "$classes" "$gen" "$target/aapt" "$target/aar"
args=(-S "$res") packages=()
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) dir=$target/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    case $name in androidx.*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$classes/META-INF"
extra=$(IFS=:; echo "${packages[*]:-}")
assetargs=()
[ -d "$assets" ] && assetargs=(-A "$assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$manifest" "${args[@]}" \
    ${extra:+--extra-packages "$extra"} -I "$framework" -F "$target/aapt/resources.ap_" "${assetargs[@]}"
