#!/bin/bash
# Build step run by Maven: unpacks the AARs copied to target/aar into target/classes and links the
# app's and the AARs' resources with Debian's aapt into R.java and target/resources.ap_.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
res="-S src/main/res" pkgs=""
for a in $t/aar/*/*.aar; do
    d=${a%.aar}
    rm -rf $d && unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
    [ -d $d/res ] && res="$res -S $d/res"
    [ -s $d/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages ${pkgs#:}
