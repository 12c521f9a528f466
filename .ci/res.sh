# Unpacks the androidx .aar files and runs aapt: R.java, resources.ap_ and Robolectric's test_config.
set -e
mkdir -p target/generated-sources/r target/classes target/test-classes/com/android/tools
for a in target/aars/*.aar; do mkdir -p "${a%.aar}" && (cd "${a%.aar}" && unzip -qo "../$(basename "$a")"); done
(cd target/classes && unzip -qo ../aars/activity/classes.jar 'androidx/*')
(cd target/test-classes && unzip -qo ../aars/monitor/classes.jar 'androidx/*')
aapt package -f -m --auto-add-overlay --extra-packages androidx.appcompat -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -S target/aars/appcompat/res \
  -S target/aars/appcompat-resources/res -S target/aars/core/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=target/resources.ap_\nandroid_merged_manifest=src/main/AndroidManifest.xml\nandroid_custom_package=fr.dravidex.ndm_violon\n' \
  > target/test-classes/com/android/tools/test_config.properties
