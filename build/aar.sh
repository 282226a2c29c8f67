#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR copied by maven-dependency-plugin
# (classes.jar into the class output, res/ into a folder of its own), then runs aapt, which writes
# R for the app and the library packages and the resources .ap_ that Robolectric loads.
# Arguments: the AAR folder, the build directory, the framework-res.apk to link against.
set -eu
aars=$1 target=$2 framework=$3
res=()
for scope in main test; do
  classes="$target/classes"
  [ "$scope" = test ] && classes="$target/test-classes"
  mkdir -p "$classes"
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    # exit code 11: nothing matched (an AAR without res/, a classes.jar with only META-INF)
    unzip -qqo "$aar" classes.jar 'res/*' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    unzip -qqo "$dir/classes.jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --auto-add-overlay -I "$framework" \
  --extra-packages com.daimajia.slider.library:com.fourmob.datetimepicker:com.kyleduo.switchbutton:android.support.compat:android.support.coreui \
  -F "$target/resources.ap_"
