#!/usr/bin/env bash
# Build step run by Maven (pom.xml, initialize phase). Unpacks the AARs that Maven copied to
# target/aars, puts their classes where kotlinc, javac and surefire see them, and links the app's
# res/ with every library's res/ by Debian's aapt into target/app.ap_, the resource package that
# Robolectric reads. aapt also writes the libraries' R classes; the app keeps its own R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  dest=$t/classes
  case "$aar" in */monitor-*|*/espresso-*) dest=$t/test-classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $dest
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -n 1)")
  [ -d "$d"/res ] || continue
  res+=(-S "$d"/res)
  # What aapt v1 can't read in newer library res, mended mechanically; android:lStar (API 31)
  # becomes a local attr of the name core reads, which never has a value, as on older phones.
  find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
    -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/g' {} +
  find "$d"/res -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay --max-res-version 29 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/app.ap_ -J $t/aar --custom-package r
# aapt writes one R.java; each library package gets its copy.
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p $t/generated-sources/r/"${pkg//.//}"
  sed "s/^package r;/package $pkg;/" $t/aar/R.java > $t/generated-sources/r/"${pkg//.//}"/R.java
done
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
