#!/bin/sh
# Called by the build (pom.xml) with Debian's framework-res.apk and the resolved AARs: unpacks each
# AAR, puts its classes into target/classes and runs aapt over the app's and the AARs' resources.
set -e
framework=$1; shift
# R ids are inlined by javac, so everything is compiled again.
rm -rf target/classes target/test-classes target/aar target/generated-sources/r
mkdir -p target/classes target/generated-sources/r
res="" packages=""
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    (cd target/classes && jar xf "../../$dir/classes.jar")
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I "$framework" -J target/generated-sources/r \
    --extra-packages "$packages" -F target/resources.ap_
