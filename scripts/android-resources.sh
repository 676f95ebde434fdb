#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied, puts their classes on the class paths, and lets aapt make R (for the app and every
# library package) and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

# unpack_aars DIR CLASSES: each AAR's classes.jar goes into CLASSES; prints its res flags
unpack_aars() {
    mkdir -p "$2"
    for aar in "$target/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        # the test set holds the main AARs too; they are on the class path already
        [ "$1" = test ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
        dir="$target/aar/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$OLDPWD/$aar")
        [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "$OLDPWD/$dir/classes.jar")
        if [ -d "$dir/res" ]; then libres+=(-S "$dir/res"); fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
}

libres=()
packages=()
unpack_aars main "$target/classes"
unpack_aars test "$target/test-classes"

gen="$target/generated-sources/r"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
    -A src/main/assets -I "$framework" -F "$target/resources.ap_"

# Tells Robolectric where the manifest and the resource apk are.
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=velraria.henshinbelt.krdecade
EOF
