#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven resolved (their list is in
# target/aars.txt), puts their classes into target/classes where javac and surefire see them, and has
# Debian's aapt make R and the resource APK (target/resources.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/aar-ids/values
res=() pkgs=()
for aar in $(tr ':' '\n' < $T/aars.txt | grep '\.aar$'); do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
# aapt (v1) refuses a few forms that newer tools accept: patch the unpacked copies.
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[a-z]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
# Ids used as @id/… before any file defines them are declared once here.
{
    echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_]+' $T/aar/*/res src/main/res 2>/dev/null | sort -u | sed -E 's#@id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > $T/aar-ids/values/ids.xml
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -S $T/aar-ids -A src/main/assets \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
