#!/usr/bin/env bash
# Unpacks the aar libraries that Maven copied to target/aars, puts their classes beside the
# project's own, and compiles all resources with Debian's aapt into R sources and the resource
# apk that Robolectric reads through test_config.properties.
set -euo pipefail
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for a in $t/aars/*.aar; do
	d=$t/aar/$(basename "$a" .aar)
	unzip -q -o "$a" -d "$d"
	for j in "$d"/classes.jar "$d"/libs/*.jar; do
		if [ -f "$j" ]; then unzip -q -o "$j" -d $t/classes; fi
	done
	if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
	if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -s -d :)" \
	-J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zalrodor.ro.qrj
PROPS
