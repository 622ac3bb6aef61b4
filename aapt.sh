#!/bin/bash
# Android resources for the Maven build, with Debian's aapt (v1); run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied this build's AARs (all scopes, transitive) to target/aar/.
#  - unpacks each AAR, and its classes.jar (+ libs/*.jar) into target/classes, where javac, kotlinc and surefire see them
#  - aapt: target/app.ap_ (binary resources for Robolectric) and R.java for the app and every AAR package,
#    compiled here into target/classes
#  - writes target/test-classes/com/android/tools/test_config.properties, which points Robolectric at them
# Does nothing when the AAR set, src/main/res, the manifest and this script are unchanged since its last run.
set -euo pipefail
self=$(readlink -f "${BASH_SOURCE[0]}")
cd "$(dirname "$self")"
B=$PWD/target
mkdir -p "$B/tmp"   # the tests' java.io.tmpdir
aars=$(cd "$B/aar" && ls -1 ./*.aar)
if [ "$aars" = "$(cat "$B/aar.list" 2>/dev/null)" ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$self" -newer "$B/aar.list" | head -n1)" ]; then
  rm -f "$B"/aar/*.aar   # copied afresh by every build, so a changed version set shows
  exit 0
fi
rm -rf "$B"/aar/*/ "$B/classes" "$B/r" "$B/aar.list"
mkdir -p "$B/classes" "$B/r" "$B/test-classes/com/android/tools"
res=(-S src/main/res)   # for a resource defined twice, the first -S wins
pkgs=()
for a in "$B"/aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$B/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt2-only shorthand that aapt v1 rejects ("Found tag id where item is expected")
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
  # an AAR whose R.txt is empty has no R class to stand in for
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$B/r" \
  -F "$B/app.ap_"
javac -nowarn --release 17 -d "$B/classes" $(find "$B/r" -name R.java)
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/app.ap_
android_custom_package=com.velrivia.btdemo
PROPS
echo "$aars" > "$B/aar.list"
rm -f "$B"/aar/*.aar
