#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aar and runs Debian's aapt over the app's
# resources and theirs: it writes the R classes under target/generated-sources/r and the resource
# apk target/resources.ap_ that Robolectric loads.
#   build/resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r"

res=()
packages=()
unpack() { # <aar> <classes dir>
    local name dir
    name=$(basename "$1" .aar)
    dir="$target/aar-unpacked/$name"
    rm -rf "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/aar-test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -A src/main/assets \
    -F "$target/resources.ap_"
