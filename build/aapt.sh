#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# and runs Debian's aapt over res/ and theirs to make R and the resource apk Robolectric loads.
set -e
T=target
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  mkdir -p $out
  for a in $T/aars/$kind/*.aar; do
    d=$T/aar/$kind/$(basename $a .aar)
    [ -d $d ] && continue
    mkdir -p $d && unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -x 'META-INF/*' -d $out; done
  done
done

S="-S src/main/res"; A=""; P=""
[ -d src/main/assets ] && A="-A src/main/assets"
for d in $T/aar/main/*; do
  [ -d $d/res ] && S="$S -S $d/res"
  [ -d $d/assets ] && A="$A -A $d/assets"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $S $A \
  --extra-packages ${P#:} -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lantano.water
END
