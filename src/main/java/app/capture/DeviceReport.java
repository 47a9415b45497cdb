/*
 * Holds a snapshot of device, network, location and app details as 21 strings, with value-style
 * helpers around them. Instances come from the constructor or from copy, and copyWithDefaults
 * chooses, field by field, between an existing instance's value and a supplied one before handing
 * all 21 to copy. The getters and the positional componentN methods read the same fields. Only
 * publisherId can change after construction, through setPublisherId, and a changed value then
 * shows up in equals, hashCode and toString. equals compares fields through MethodDispatcher
 * calls, while hashCode computes its polynomial hash locally.
 */
package app.capture;

import org.jetbrains.annotations.NotNull;
import protect.dispatch.MethodDispatcher;
import runtime.strings.StringDecryptor;

public final class DeviceReport {
    /**
     * Every field, including latitude and longitude, is kept as a String; no parsing or number
     * conversion happens anywhere in this class.
     */
    private final String advertisingId;
    private final String cellId;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String deviceType;
    private final String deviceVersion;
    private final String isp;
    private final String ispName;
    private final String latitude;
    private final String locale;
    private final String locationAreaCode;
    private final String longitude;
    private final String networkOperName;
    private final String networkType;
    private final String osId;
    private final String osVer;
    private final String packageName;
    /**
     * The only non-final field, so it is the one value that can differ between the moment an
     * instance is built and the moment it is compared, hashed or printed.
     */
    private String publisherId;
    private final String sdkVersion;
    private final String signalLevel;
    private final String userAgent;

    /**
     * The parameter order here defines the positional order used by copy, copyWithDefaults, the
     * componentN methods, hashCode and toString. The body stores each argument as given, with no
     * checks or conversions.
     */
    public DeviceReport(@NotNull String latitude, @NotNull String longitude, @NotNull String userAgent, @NotNull String locale, @NotNull String advertisingId, @NotNull String osId, @NotNull String osVer, @NotNull String deviceModel, @NotNull String deviceManufacturer, @NotNull String deviceVersion, @NotNull String packageName, @NotNull String networkOperName, @NotNull String isp, @NotNull String ispName, @NotNull String cellId, @NotNull String locationAreaCode, @NotNull String networkType, @NotNull String signalLevel, @NotNull String deviceType, @NotNull String sdkVersion, @NotNull String publisherId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.userAgent = userAgent;
        this.locale = locale;
        this.advertisingId = advertisingId;
        this.osId = osId;
        this.osVer = osVer;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceVersion = deviceVersion;
        this.packageName = packageName;
        this.networkOperName = networkOperName;
        this.isp = isp;
        this.ispName = ispName;
        this.cellId = cellId;
        this.locationAreaCode = locationAreaCode;
        this.networkType = networkType;
        this.signalLevel = signalLevel;
        this.deviceType = deviceType;
        this.sdkVersion = sdkVersion;
        this.publisherId = publisherId;
    }

    // Each set bit in the mask keeps the current value of the matching field.
    @NotNull
    public static DeviceReport copyWithDefaults(DeviceReport source, String latitude, String longitude, String userAgent, String locale, String advertisingId, String osId, String osVer, String deviceModel, String deviceManufacturer, String deviceVersion, String packageName, String networkOperName, String isp, String ispName, String cellId, String locationAreaCode, String networkType, String signalLevel, String deviceType, String sdkVersion, String publisherId, int mask, Object marker) {
        // Bit values run from 1 (latitude) to 1048576 (publisherId), doubling in
        // constructor-parameter order, so 21 bits are read and higher bits change nothing. For
        // example, mask 3 keeps source's latitude and longitude and takes the other 19 values from
        // the arguments, while mask 0 uses every argument. The chosen values are then passed to
        // copy on source, so source itself is never modified.
        return source.copy((mask & 1) != 0 ? source.latitude : latitude, (mask & 2) != 0 ? source.longitude : longitude, (mask & 4) != 0 ? source.userAgent : userAgent, (mask & 8) != 0 ? source.locale : locale, (mask & 16) != 0 ? source.advertisingId : advertisingId, (mask & 32) != 0 ? source.osId : osId, (mask & 64) != 0 ? source.osVer : osVer, (mask & 128) != 0 ? source.deviceModel : deviceModel, (mask & 256) != 0 ? source.deviceManufacturer : deviceManufacturer, (mask & 512) != 0 ? source.deviceVersion : deviceVersion, (mask & 1024) != 0 ? source.packageName : packageName, (mask & 2048) != 0 ? source.networkOperName : networkOperName, (mask & 4096) != 0 ? source.isp : isp, (mask & 8192) != 0 ? source.ispName : ispName, (mask & 16384) != 0 ? source.cellId : cellId, (mask & 32768) != 0 ? source.locationAreaCode : locationAreaCode, (mask & 65536) != 0 ? source.networkType : networkType, (mask & 131072) != 0 ? source.signalLevel : signalLevel, (mask & 262144) != 0 ? source.deviceType : deviceType, (mask & 524288) != 0 ? source.sdkVersion : sdkVersion, (mask & 1048576) != 0 ? source.publisherId : publisherId);
    }

    /**
     * componentN returns the value of the Nth constructor parameter, not the Nth field as
     * declared: component1 is latitude, component2 is longitude, and component10 is deviceVersion.
     */
    @NotNull
    public final String component1() {
        return this.latitude;
    }

    @NotNull
    public final String component10() {
        return this.deviceVersion;
    }

    @NotNull
    public final String component11() {
        return this.packageName;
    }

    @NotNull
    public final String component12() {
        return this.networkOperName;
    }

    @NotNull
    public final String component13() {
        return this.isp;
    }

    @NotNull
    public final String component14() {
        return this.ispName;
    }

    @NotNull
    public final String component15() {
        return this.cellId;
    }

    @NotNull
    public final String component16() {
        return this.locationAreaCode;
    }

    @NotNull
    public final String component17() {
        return this.networkType;
    }

    @NotNull
    public final String component18() {
        return this.signalLevel;
    }

    @NotNull
    public final String component19() {
        return this.deviceType;
    }

    @NotNull
    public final String component2() {
        return this.longitude;
    }

    @NotNull
    public final String component20() {
        return this.sdkVersion;
    }

    /**
     * component21 reads the current publisherId, so after setPublisherId it returns the new value
     * rather than the constructor argument.
     */
    @NotNull
    public final String component21() {
        return this.publisherId;
    }

    @NotNull
    public final String component3() {
        return this.userAgent;
    }

    @NotNull
    public final String component4() {
        return this.locale;
    }

    @NotNull
    public final String component5() {
        return this.advertisingId;
    }

    @NotNull
    public final String component6() {
        return this.osId;
    }

    @NotNull
    public final String component7() {
        return this.osVer;
    }

    @NotNull
    public final String component8() {
        return this.deviceModel;
    }

    @NotNull
    public final String component9() {
        return this.deviceManufacturer;
    }

    /**
     * Builds a separate instance from all 21 arguments; because publisherId is reassigned rather
     * than mutated in place, a later setPublisherId on either instance does not affect the other.
     */
    @NotNull
    public final DeviceReport copy(@NotNull String latitude, @NotNull String longitude, @NotNull String userAgent, @NotNull String locale, @NotNull String advertisingId, @NotNull String osId, @NotNull String osVer, @NotNull String deviceModel, @NotNull String deviceManufacturer, @NotNull String deviceVersion, @NotNull String packageName, @NotNull String networkOperName, @NotNull String isp, @NotNull String ispName, @NotNull String cellId, @NotNull String locationAreaCode, @NotNull String networkType, @NotNull String signalLevel, @NotNull String deviceType, @NotNull String sdkVersion, @NotNull String publisherId) {
        return new DeviceReport(latitude, longitude, userAgent, locale, advertisingId, osId, osVer, deviceModel, deviceManufacturer, deviceVersion, packageName, networkOperName, isp, ispName, cellId, locationAreaCode, networkType, signalLevel, deviceType, sdkVersion, publisherId);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity comes first: the same reference is equal without any field comparison.
        if (this != obj) {
            // instanceof is false for null and for any other type, so both fall through to the
            // final false.
            if (obj instanceof DeviceReport) {
                DeviceReport deviceReport = (DeviceReport) obj;
                // Field-by-field comparison, each routed through the method dispatcher.
                if (!(Boolean) MethodDispatcher.obfuscate(734, null, new Object[]{this.latitude, deviceReport.latitude}) || !(Boolean) MethodDispatcher.obfuscate(735, null, new Object[]{this.longitude, deviceReport.longitude}) || !(Boolean) MethodDispatcher.obfuscate(736, null, new Object[]{this.userAgent, deviceReport.userAgent}) || !(Boolean) MethodDispatcher.obfuscate(737, null, new Object[]{this.locale, deviceReport.locale}) || !(Boolean) MethodDispatcher.obfuscate(738, null, new Object[]{this.advertisingId, deviceReport.advertisingId}) || !(Boolean) MethodDispatcher.obfuscate(739, null, new Object[]{this.osId, deviceReport.osId}) || !(Boolean) MethodDispatcher.obfuscate(740, null, new Object[]{this.osVer, deviceReport.osVer}) || !(Boolean) MethodDispatcher.obfuscate(741, null, new Object[]{this.deviceModel, deviceReport.deviceModel}) || !(Boolean) MethodDispatcher.obfuscate(742, null, new Object[]{this.deviceManufacturer, deviceReport.deviceManufacturer}) || !(Boolean) MethodDispatcher.obfuscate(743, null, new Object[]{this.deviceVersion, deviceReport.deviceVersion}) || !(Boolean) MethodDispatcher.obfuscate(744, null, new Object[]{this.packageName, deviceReport.packageName}) || !(Boolean) MethodDispatcher.obfuscate(745, null, new Object[]{this.networkOperName, deviceReport.networkOperName}) || !(Boolean) MethodDispatcher.obfuscate(746, null, new Object[]{this.isp, deviceReport.isp}) || !(Boolean) MethodDispatcher.obfuscate(747, null, new Object[]{this.ispName, deviceReport.ispName}) || !(Boolean) MethodDispatcher.obfuscate(748, null, new Object[]{this.cellId, deviceReport.cellId}) || !(Boolean) MethodDispatcher.obfuscate(749, null, new Object[]{this.locationAreaCode, deviceReport.locationAreaCode}) || !(Boolean) MethodDispatcher.obfuscate(750, null, new Object[]{this.networkType, deviceReport.networkType}) || !(Boolean) MethodDispatcher.obfuscate(751, null, new Object[]{this.signalLevel, deviceReport.signalLevel}) || !(Boolean) MethodDispatcher.obfuscate(752, null, new Object[]{this.deviceType, deviceReport.deviceType}) || !(Boolean) MethodDispatcher.obfuscate(753, null, new Object[]{this.sdkVersion, deviceReport.sdkVersion}) || !(Boolean) MethodDispatcher.obfuscate(754, null, new Object[]{this.publisherId, deviceReport.publisherId})) {
                    // The 21 checks run in constructor order, with dispatcher indices 734 to 754,
                    // one per field. Because of short-circuit evaluation, the first comparison
                    // that yields false stops the rest, so a latitude mismatch means index 735
                    // onward is never called.
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The getters return the same fields as the componentN methods, so getLatitude and component1
     * always agree; only their naming differs.
     */
    @NotNull
    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    @NotNull
    public final String getCellId() {
        return this.cellId;
    }

    @NotNull
    public final String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    @NotNull
    public final String getDeviceModel() {
        return this.deviceModel;
    }

    @NotNull
    public final String getDeviceType() {
        return this.deviceType;
    }

    @NotNull
    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    @NotNull
    public final String getIsp() {
        return this.isp;
    }

    @NotNull
    public final String getIspName() {
        return this.ispName;
    }

    @NotNull
    public final String getLatitude() {
        return this.latitude;
    }

    @NotNull
    public final String getLocale() {
        return this.locale;
    }

    @NotNull
    public final String getLocationAreaCode() {
        return this.locationAreaCode;
    }

    @NotNull
    public final String getLongitude() {
        return this.longitude;
    }

    @NotNull
    public final String getNetworkOperName() {
        return this.networkOperName;
    }

    @NotNull
    public final String getNetworkType() {
        return this.networkType;
    }

    @NotNull
    public final String getOsId() {
        return this.osId;
    }

    @NotNull
    public final String getOsVer() {
        return this.osVer;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Unlike the other getters, this one can return a value set after construction, through
     * setPublisherId.
     */
    @NotNull
    public final String getPublisherId() {
        return this.publisherId;
    }

    @NotNull
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @NotNull
    public final String getSignalLevel() {
        return this.signalLevel;
    }

    @NotNull
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public int hashCode() {
        String str = this.latitude;
        int i = 0;
        // Each step computes h = (h + fieldHash) * 31, starting from the latitude hash times 31,
        // and a null field counts as 0. Worked example: if only latitude hashes to 1 and every
        // other field to 0, the result is 1 multiplied by 31 twenty times; int arithmetic wraps on
        // overflow, so large results become negative or truncated without error.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.longitude;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.userAgent;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.locale;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.advertisingId;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.osId;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.osVer;
        int hashCode7 = (hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.deviceModel;
        int hashCode8 = (hashCode7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.deviceManufacturer;
        int hashCode9 = (hashCode8 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.deviceVersion;
        int hashCode10 = (hashCode9 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.packageName;
        int hashCode11 = (hashCode10 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.networkOperName;
        int hashCode12 = (hashCode11 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = this.isp;
        int hashCode13 = (hashCode12 + (str13 != null ? str13.hashCode() : 0)) * 31;
        String str14 = this.ispName;
        int hashCode14 = (hashCode13 + (str14 != null ? str14.hashCode() : 0)) * 31;
        String str15 = this.cellId;
        int hashCode15 = (hashCode14 + (str15 != null ? str15.hashCode() : 0)) * 31;
        String str16 = this.locationAreaCode;
        int hashCode16 = (hashCode15 + (str16 != null ? str16.hashCode() : 0)) * 31;
        String str17 = this.networkType;
        int hashCode17 = (hashCode16 + (str17 != null ? str17.hashCode() : 0)) * 31;
        String str18 = this.signalLevel;
        int hashCode18 = (hashCode17 + (str18 != null ? str18.hashCode() : 0)) * 31;
        String str19 = this.deviceType;
        int hashCode19 = (hashCode18 + (str19 != null ? str19.hashCode() : 0)) * 31;
        String str20 = this.sdkVersion;
        int hashCode20 = (hashCode19 + (str20 != null ? str20.hashCode() : 0)) * 31;
        String str21 = this.publisherId;
        // publisherId is added last without the trailing multiply, so if every other field hashes
        // to 0 and publisherId hashes to 5, the result is exactly 5.
        if (str21 != null) {
            i = str21.hashCode();
        }
        // Since publisherId takes part here and can be changed by setPublisherId, an instance
        // stored in a hash-based collection gets a different hash after that setter runs.
        return hashCode20 + i;
    }

    public final void setPublisherId(@NotNull String publisherId) {
        // The dispatcher call receives the new value together with a decrypted string and runs
        // before the assignment, so if it throws, the field keeps its previous value.
        MethodDispatcher.obfuscate(755, null, new Object[]{publisherId, StringDecryptor.decryptString("c7860959f808819037fcaf56de87a34d")});
        this.publisherId = publisherId;
    }

    @Override
    public String toString() {
        // Builds the text by alternating 22 decrypted string pieces with the 21 field values in
        // constructor order, ending with one extra piece after publisherId; each piece is
        // decrypted again on every call.
        return StringDecryptor.decryptString("c8872260d5f73adf3a6ca13687669103c5a5e49d313676154b8a8f0387974454") + this.latitude + StringDecryptor.decryptString("b521cbdf907ea8f8ca338ace01cd69b8") + this.longitude + StringDecryptor.decryptString("5807a6137d35c73c3959f3462acb8b4e") + this.userAgent + StringDecryptor.decryptString("5d32e7e78cf456ae506a0379f04266d0") + this.locale + StringDecryptor.decryptString("046a016554fce2b5c8bd4564108c3576a20f91246deb730177b46e6555501c73") + this.advertisingId + StringDecryptor.decryptString("940e7b6549043c805e90def4c8e4f888") + this.osId + StringDecryptor.decryptString("13182188364a72c1490b931b69567085") + this.osVer + StringDecryptor.decryptString("81182b47570fdf6167ff459dec409e75") + this.deviceModel + StringDecryptor.decryptString("4dd841e6ec81e75d55c24a5807f2478abecb832a958af7a9504ac2f297a23f00") + this.deviceManufacturer + StringDecryptor.decryptString("e105ab5340c2ef92077d221b6c2d263ba20f91246deb730177b46e6555501c73") + this.deviceVersion + StringDecryptor.decryptString("66cfd93e92aad09f790ada9059fe1136") + this.packageName + StringDecryptor.decryptString("7116c1fc600acf150f5812d1e2d7e243ae3bd0f28ec06655b25af81be647899f") + this.networkOperName + StringDecryptor.decryptString("1339535041d9bb4487cc354212c925fa") + this.isp + StringDecryptor.decryptString("7233a905fa27ea85a12c553f20668918") + this.ispName + StringDecryptor.decryptString("f17809eb8cc4c29e63ea80fc267c39d9") + this.cellId + StringDecryptor.decryptString("e214d6cdfc8321cd8942e57fceb7c91e1ad409b3fbfaff3c9298bd3f84cb9433") + this.locationAreaCode + StringDecryptor.decryptString("965d92b71866bdf514f1d730e1b7cf5a") + this.networkType + StringDecryptor.decryptString("fd817a6d57489586c7cd12e5424ba2ca") + this.signalLevel + StringDecryptor.decryptString("0dc0a479c3279a61c234c947e7370f55") + this.deviceType + StringDecryptor.decryptString("a10369ba70a93307f961c327f45ba7fa") + this.sdkVersion + StringDecryptor.decryptString("b4d7a4485937ff55dbea86ba4454a7a9") + this.publisherId + StringDecryptor.decryptString("46ec700ade2be9b1321a3016a66306a0");
    }
}
