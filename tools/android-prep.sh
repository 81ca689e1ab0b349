#!/usr/bin/env bash
# Runs in generate-sources (maven-antrun-plugin). Args: <target dir> <framework-res.apk>
#  1. unzip every AAR copied by maven-dependency-plugin (target/aar/{main,all}/*.aar)
#  2. classes.jar (+ libs/*.jar) of main AARs -> target/classes, test-only AARs -> target/test-classes
#  3. aapt: R.java for the app and every library package + binary resource apk for Robolectric
#  4. test_config.properties for Robolectric (binary resources)
#  5. gcc: the gzlib stand-in (stubs/gzlib/gzlib.c) -> target/native/libgzlib.so
set -euo pipefail
T=$1
FW=$2
BASE=$(pwd)
X=$T/aar/x            # exploded AARs
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"

stamp=$T/aar/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$T/aar/all" -newer "$stamp" -name '*.aar' -print -quit)" ] \
   || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" -print -quit)" ] \
   || [ ! -f "$T/classes/androidx/activity/ComponentActivity.class" ]; then

  libpkgs=()
  resdirs=()
  for aar in "$T"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    d=$X/$name
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # a library whose R.txt is non-empty references <pkg>.R from its classes
    if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then libpkgs+=("$pkg"); fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      resdirs+=(-S "$d/res")
    fi
  done
  python3 tools/aapt1_compat.py fix "$FW" "$T/aar/styleable-aliases.txt" $(printf '%s\n' "${resdirs[@]}" | grep -v '^-S$')
  extra=$(printf '%s\n' "${libpkgs[@]}" | sort -u | paste -sd: -)

  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/aapt-manifest"
  # API-34 attribute values (foregroundServiceType="systemExempted") are unknown to the API-29
  # framework-res that aapt links against; aapt gets a copy without them, Robolectric the original.
  sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > "$T/aapt-manifest/AndroidManifest.xml"
  # first -S wins: app resources first, then the libraries
  aapt package -f -m --auto-add-overlay \
      -M "$T/aapt-manifest/AndroidManifest.xml" \
      -S src/main/res "${resdirs[@]}" \
      -I "$FW" \
      --min-sdk-version 21 --target-sdk-version 34 \
      --extra-packages "$extra" \
      -J "$T/generated-sources/r" \
      -F "$T/resources.ap_"
  python3 tools/aapt1_compat.py patch "$T/aar/styleable-aliases.txt" "$T/generated-sources/r"
  touch "$stamp"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.calbedex.gzapp
PROPS

JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" \
    -o "$T/native/libgzlib.so" stubs/gzlib/gzlib.c
