#!/usr/bin/env bash
# Runs in generate-sources (called from the pom). Input: target/aar-files/*.aar, target/test-aar-files/*.aar
# (copied there by maven-dependency-plugin). Needs: apt-get install aapt android-framework-res unzip
# Output: target/generated-sources/r/**/R.java (app + every AAR package that has resources),
#         target/resources.ap_ (arsc + compiled xml + binary manifest),
#         target/test-classes/com/android/tools/test_config.properties (for Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=${1:-$BASE/target}
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
# code packages that import an R of their own: each gets the same R
CODE_PACKAGES=(com.dalrotia.mercimdp.wb app app.base.ui app.common.core app.core.shared.resources app.flights.client.resources
  app.mobile.core app.platform.shared.resources app.resources app.shared.core.resources app.shared.core.ui
  com.dalrotia.mdesmdp com.dalrotia.mdp com.dalrotia.mdp.resources com.mobile.app app.mobile.main
  com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities)
GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/aars"; mkdir -p "$GEN" "$T/aars" "$T/classes" "$T/test-classes/com/android/tools"

# AAR -> target/aars/<name>/ ; its classes.jar (and libs/*.jar) -> target/classes
unpack() {  # $1 = dir of .aar files, $2 = class output dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aars/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$T/aar-files" "$T/classes"
unpack "$T/test-aar-files" "$T/test-classes"

# aapt 10 (aapt1) cannot read some aapt2-isms found in AAR values: <id name=".."/> and
# format= on a reference to an android: attribute inside <declare-styleable>. Rewrite them.
find "$T/aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# aapt1 also rejects forward references "@id/x" before "@+id/x" in layouts: make them "@+id/".
find "$T/aars" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")   # assets must be IN the .ap_
res=(-S "$BASE/src/main/res")                          # first -S wins: app overrides libraries
pkgs=("${CODE_PACKAGES[@]}")
for f in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -s "$d/R.txt" ] || continue                       # AAR without resources: no R needed
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"

# Robolectric (binary resources) only reads android_resource_apk; the other two are kept for parity with AGP.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=com.dalrotia.mercimdp.wb
PROPS
