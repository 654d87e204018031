#!/bin/sh
# Links src/main/res and the manifest into target/app.apk with the ids that R.java gives,
# and unpacks the classes of androidx.test:monitor for the tests.
# Arguments: the android-all jar, the androidx.test:monitor aar.
set -e
mkdir -p target/monitor
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; if (type == "style") gsub(/_/, ".", name)
                           sub(/;/, "", $6); print "com.fenvorix.noteriv:" type "/" name " = " $6 }' \
  src/main/java/com/fenvorix/noteriv/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids.txt \
  -o target/app.apk target/res.zip
unzip -oq "$2" classes.jar -d target/monitor
