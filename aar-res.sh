#!/bin/sh
# Called by Maven (exec-maven-plugin, generate-sources, cwd = project dir) after
# maven-dependency-plugin copied every AAR to target/aar/. Unzips the AARs, puts
# their classes into target/classes, runs aapt (R.java for the app and for every
# AAR package + target/resources.apk) and tells Robolectric where both are.
set -e
T="$PWD/target"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
P=""
set --
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then  # aapt (v1) lacks aapt2's <id name=".."/> shorthand
    grep -rl '<id ' "$d/res" | xargs -r sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g'
    set -- "$@" -S "$d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && P="$P:$p"
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "$@" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
PROPS
