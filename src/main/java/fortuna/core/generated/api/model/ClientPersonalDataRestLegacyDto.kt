/*
 * Holds one client's personal, contact, payment, station and deposit details as a flat record that
 * Gson fills from JSON and writes back to JSON. Each property carries a serialized name on its
 * backing field, and Gson reads that name by reflection to match JSON keys. Several fields are
 * typed as nested enums whose constants carry the same wire strings as their names. Every property
 * is nullable with a null default, so any key may be missing. Nested objects such as the address
 * and phone come from their own DTO types. Nothing in the class validates a field or links one
 * field to another.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every constructor parameter has a default, so Kotlin on the JVM also emits a parameterless
 * constructor. Gson can build the object through it and set only the fields found in the JSON, so
 * a missing key or an explicit JSON null both leave the property null. All properties are val, so
 * changes go through copy(), and the generated equals, hashCode and toString cover every property.
 * Integer fields such as totalDepositAmount take only whole numbers in Int range, so Gson fails on
 * a value like 12.5. Gson has no built-in Joda support, so the two DateTime fields depend on
 * adapters registered on the Gson instance in use.
 */
data class ClientPersonalDataRestLegacyDto(

    @field:SerializedName("degree")
    val degree: String? = null,

    @field:SerializedName("sex")
    val sex: Sex? = null,

    @field:SerializedName("genderID")
    val genderID: Int? = null,

    @field:SerializedName("firstname")
    val firstname: String? = null,

    @field:SerializedName("middlename")
    val middlename: String? = null,

    @field:SerializedName("lastname")
    val lastname: String? = null,

    @field:SerializedName("birthdate")
    val birthdate: String? = null,

    @field:SerializedName("birthplace")
    val birthplace: String? = null,

    @field:SerializedName("pep")
    val pep: Boolean? = null,

    @field:SerializedName("nationality")
    val nationality: String? = null,

    @field:SerializedName("dataBox")
    val dataBox: String? = null,

    @field:SerializedName("fundsSource")
    val fundsSource: String? = null,

    @field:SerializedName("iso2AlphaNationality")
    val iso2AlphaNationality: Iso2AlphaNationality? = null,

    @field:SerializedName("address")
    val address: AddressRestLegacyDto? = null,

    @field:SerializedName("shipToAddress")
    val shipToAddress: AddressRestLegacyDto? = null,

    @field:SerializedName("bankName")
    val bankName: String? = null,

    @field:SerializedName("bankCode")
    val bankCode: String? = null,

    @field:SerializedName("bankAccount")
    val bankAccount: String? = null,

    @field:SerializedName("canAddNewPaymentMethod")
    val canAddNewPaymentMethod: List<CanAddNewPaymentMethod>? = null,

    @field:SerializedName("paymentMethod")
    val paymentMethod: List<PaymentMethod>? = null,

    @field:SerializedName("paymentMethodNote")
    val paymentMethodNote: String? = null,

    @field:SerializedName("littleBrotherError")
    val littleBrotherError: String? = null,

    @field:SerializedName("littleBrotherStamp")
    val littleBrotherStamp: String? = null,

    @field:SerializedName("rep")
    val rep: Rep? = null,

    @field:SerializedName("repVersion")
    val repVersion: String? = null,

    @field:SerializedName("repStamp")
    val repStamp: String? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("markEmailVerified")
    val markEmailVerified: String? = null,

    @field:SerializedName("identificationNumber")
    val identificationNumber: String? = null,

    @field:SerializedName("identificationType")
    val identificationType: IdentificationType? = null,

    @field:SerializedName("identificationTypeId")
    val identificationTypeId: Int? = null,

    @field:SerializedName("agreementNumber")
    val agreementNumber: String? = null,

    @field:SerializedName("teamID")
    val teamID: Int? = null,

    @field:SerializedName("stationID")
    val stationID: Int? = null,

    @field:SerializedName("stationKID")
    val stationKID: Int? = null,

    @field:SerializedName("centreID")
    val centreID: Int? = null,

    @field:SerializedName("centreSID")
    val centreSID: Int? = null,

    @field:SerializedName("stationActivity")
    val stationActivity: Boolean? = null,

    @field:SerializedName("stationKind")
    val stationKind: StationKind? = null,

    @field:SerializedName("news")
    val news: News? = null,

    @field:SerializedName("newsNoEmail")
    val newsNoEmail: Int? = null,

    @field:SerializedName("newsNoSms")
    val newsNoSms: Int? = null,

    @field:SerializedName("notificationNoEmail")
    val notificationNoEmail: Int? = null,

    @field:SerializedName("notificationNoSms")
    val notificationNoSms: Int? = null,

    @field:SerializedName("notification")
    val notification: Notification? = null,

    @field:SerializedName("emailConfirmed")
    val emailConfirmed: Boolean? = null,

    @field:SerializedName("accountValid")
    val accountValid: Boolean? = null,

    @field:SerializedName("oib")
    val oib: String? = null,

    @field:SerializedName("notice")
    val notice: String? = null,

    @field:SerializedName("question")
    val question: String? = null,

    @field:SerializedName("answer")
    val answer: String? = null,

    @field:SerializedName("blacklist")
    val blacklist: String? = null,

    @field:SerializedName("blacklistLive")
    val blacklistLive: String? = null,

    @field:SerializedName("phone")
    val phone: PhoneRestLegacyDto? = null,

    @field:SerializedName("mobilePhone")
    val mobilePhone: String? = null,

    @field:SerializedName("mobilePhoneVerified")
    val mobilePhoneVerified: Boolean? = null,

    @field:SerializedName("accountBusinessPhase")
    val accountBusinessPhase: String? = null,

    @field:SerializedName("homeVenue")
    val homeVenue: String? = null,

    @field:SerializedName("advertiser")
    val advertiser: String? = null,

    @field:SerializedName("vipLevel")
    val vipLevel: String? = null,

    @field:SerializedName("nationalId")
    val nationalId: String? = null,

    @field:SerializedName("personalId")
    val personalId: String? = null,

    @field:SerializedName("bankAccountNumber")
    val bankAccountNumber: String? = null,

    @field:SerializedName("totalDepositCount")
    val totalDepositCount: Int? = null,

    @field:SerializedName("totalDepositAmount")
    val totalDepositAmount: Int? = null,

    @field:SerializedName("firstDepositDate")
    val firstDepositDate: DateTime? = null,

    @field:SerializedName("lastDepositDate")
    val lastDepositDate: DateTime? = null,

    @field:SerializedName("playerClientId")
    val playerClientId: String? = null,

    @field:SerializedName("userId")
    val userId: String? = null,
) {
    // Type of the sex property. Gson writes the string in each constant's annotation, and when
    // reading it maps a matching JSON string to that constant and an unrecognised one to null
    // rather than failing. The separate genderID integer is read on its own, and nothing here
    // keeps it consistent with this value. Code that changes one must set the other itself if the
    // two are meant to agree.
    enum class Sex(val value: String) {
        /**
         * This NA and Iso2AlphaNationality.NA share the wire string but are unrelated types. The
         * declared type of the property being read decides which enum a JSON "NA" becomes: the
         * same text yields Sex.NA under sex and the nationality constant under
         * iso2AlphaNationality.
         */
        @SerializedName("NA")
        NA("NA"),
        @SerializedName("MALE")
        MALE("MALE"),
        @SerializedName("FEMALE")
        FEMALE("FEMALE");
    }

    // Type of identificationType, which arrives next to the integer identificationTypeId and the
    // free-text identificationNumber. The class derives none of these from another, so a record
    // can hold an id with a null type or the reverse. That happens, for example, when the server
    // sends a type string not listed here and Gson stores null.
    enum class IdentificationType(val value: String) {
        /**
         * Each constant states its wire string twice: once in the annotation Gson uses and once in
         * value for Kotlin code. Renaming a constant leaves the JSON unchanged as long as the
         * annotation stays. Adding a constant means writing the same string in both places so that
         * value and the serialized form keep matching.
         */
        @SerializedName("IDENTITY_CARD")
        IDENTITY_CARD("IDENTITY_CARD"),
        @SerializedName("DRIVING_LICENCE")
        DRIVING_LICENCE("DRIVING_LICENCE"),
        @SerializedName("PASSPORT")
        PASSPORT("PASSPORT"),
        @SerializedName("IDENTITY_NUMBER")
        IDENTITY_NUMBER("IDENTITY_NUMBER"),
        @SerializedName("SOCIAL_NUMBER")
        SOCIAL_NUMBER("SOCIAL_NUMBER"),
        @SerializedName("RESIDENCE_PERMIT")
        RESIDENCE_PERMIT("RESIDENCE_PERMIT");
    }

    // Type of iso2AlphaNationality, kept apart from the free-text nationality String, which is
    // never checked against it. The constants are not in alphabetical order, so ordinal and
    // compareTo follow this declaration order rather than the codes. Anything that stores ordinals
    // or sorts by enum order changes meaning if constants are inserted or moved. A code sent by
    // the server that is missing from this list reads as null, so adding a constant is what makes
    // a new code deserialize.
    enum class Iso2AlphaNationality(val value: String) {
        @SerializedName("AL")
        AL("AL"),
        @SerializedName("DZ")
        DZ("DZ"),
        @SerializedName("AS")
        AS("AS"),
        @SerializedName("AD")
        AD("AD"),
        @SerializedName("AO")
        AO("AO"),
        @SerializedName("AI")
        AI("AI"),
        @SerializedName("AG")
        AG("AG"),
        @SerializedName("AM")
        AM("AM"),
        @SerializedName("AW")
        AW("AW"),
        @SerializedName("AZ")
        AZ("AZ"),
        @SerializedName("BS")
        BS("BS"),
        @SerializedName("BH")
        BH("BH"),
        @SerializedName("BB")
        BB("BB"),
        @SerializedName("BZ")
        BZ("BZ"),
        @SerializedName("BJ")
        BJ("BJ"),
        @SerializedName("BM")
        BM("BM"),
        @SerializedName("BT")
        BT("BT"),
        @SerializedName("BO")
        BO("BO"),
        @SerializedName("BW")
        BW("BW"),
        @SerializedName("BN")
        BN("BN"),
        @SerializedName("BF")
        BF("BF"),
        @SerializedName("BI")
        BI("BI"),
        @SerializedName("KH")
        KH("KH"),
        @SerializedName("CM")
        CM("CM"),
        @SerializedName("CV")
        CV("CV"),
        @SerializedName("KY")
        KY("KY"),
        @SerializedName("CF")
        CF("CF"),
        @SerializedName("TD")
        TD("TD"),
        @SerializedName("KM")
        KM("KM"),
        @SerializedName("CG")
        CG("CG"),
        @SerializedName("CD")
        CD("CD"),
        @SerializedName("CK")
        CK("CK"),
        @SerializedName("CI")
        CI("CI"),
        @SerializedName("CU")
        CU("CU"),
        @SerializedName("CZ")
        CZ("CZ"),
        @SerializedName("DJ")
        DJ("DJ"),
        @SerializedName("DM")
        DM("DM"),
        @SerializedName("DO")
        DO("DO"),
        @SerializedName("SV")
        SV("SV"),
        @SerializedName("GQ")
        GQ("GQ"),
        @SerializedName("ER")
        ER("ER"),
        @SerializedName("ET")
        ET("ET"),
        @SerializedName("FO")
        FO("FO"),
        @SerializedName("FK")
        FK("FK"),
        @SerializedName("FJ")
        FJ("FJ"),
        @SerializedName("FR")
        FR("FR"),
        @SerializedName("GF")
        GF("GF"),
        @SerializedName("PF")
        PF("PF"),
        @SerializedName("GA")
        GA("GA"),
        @SerializedName("GM")
        GM("GM"),
        @SerializedName("GH")
        GH("GH"),
        @SerializedName("GI")
        GI("GI"),
        @SerializedName("GB")
        GB("GB"),
        @SerializedName("GL")
        GL("GL"),
        @SerializedName("GD")
        GD("GD"),
        @SerializedName("GP")
        GP("GP"),
        @SerializedName("GU")
        GU("GU"),
        @SerializedName("GT")
        GT("GT"),
        @SerializedName("GN")
        GN("GN"),
        @SerializedName("GW")
        GW("GW"),
        @SerializedName("GY")
        GY("GY"),
        @SerializedName("HT")
        HT("HT"),
        @SerializedName("HN")
        HN("HN"),
        @SerializedName("BV")
        BV("BV"),
        @SerializedName("TF")
        TF("TF"),
        @SerializedName("GG")
        GG("GG"),
        @SerializedName("AQ")
        AQ("AQ"),
        @SerializedName("IO")
        IO("IO"),
        @SerializedName("CC")
        CC("CC"),
        @SerializedName("CX")
        CX("CX"),
        @SerializedName("AX")
        AX("AX"),
        @SerializedName("HK")
        HK("HK"),
        /**
         * Kotlin keywords are lowercase, so uppercase constant names such as IS, IN, DO and AS
         * compile as plain identifiers and need no backticks.
         */
        @SerializedName("IS")
        IS("IS"),
        @SerializedName("IR")
        IR("IR"),
        @SerializedName("IQ")
        IQ("IQ"),
        @SerializedName("IT")
        IT("IT"),
        @SerializedName("JM")
        JM("JM"),
        @SerializedName("JO")
        JO("JO"),
        @SerializedName("KZ")
        KZ("KZ"),
        @SerializedName("KE")
        KE("KE"),
        @SerializedName("KI")
        KI("KI"),
        @SerializedName("KP")
        KP("KP"),
        @SerializedName("KW")
        KW("KW"),
        @SerializedName("KG")
        KG("KG"),
        @SerializedName("LA")
        LA("LA"),
        @SerializedName("LB")
        LB("LB"),
        @SerializedName("LS")
        LS("LS"),
        @SerializedName("LR")
        LR("LR"),
        @SerializedName("LY")
        LY("LY"),
        @SerializedName("LI")
        LI("LI"),
        @SerializedName("LU")
        LU("LU"),
        @SerializedName("MO")
        MO("MO"),
        @SerializedName("MK")
        MK("MK"),
        @SerializedName("MG")
        MG("MG"),
        @SerializedName("MW")
        MW("MW"),
        @SerializedName("MV")
        MV("MV"),
        @SerializedName("ML")
        ML("ML"),
        @SerializedName("MH")
        MH("MH"),
        @SerializedName("MQ")
        MQ("MQ"),
        @SerializedName("MR")
        MR("MR"),
        @SerializedName("MU")
        MU("MU"),
        @SerializedName("YT")
        YT("YT"),
        @SerializedName("FM")
        FM("FM"),
        @SerializedName("MD")
        MD("MD"),
        @SerializedName("MC")
        MC("MC"),
        @SerializedName("MN")
        MN("MN"),
        @SerializedName("MS")
        MS("MS"),
        @SerializedName("MZ")
        MZ("MZ"),
        @SerializedName("MM")
        MM("MM"),
        @SerializedName("NA")
        NA("NA"),
        @SerializedName("NR")
        NR("NR"),
        @SerializedName("NP")
        NP("NP"),
        @SerializedName("NL")
        NL("NL"),
        @SerializedName("AN")
        AN("AN"),
        @SerializedName("NC")
        NC("NC"),
        @SerializedName("NI")
        NI("NI"),
        @SerializedName("NE")
        NE("NE"),
        @SerializedName("NU")
        NU("NU"),
        @SerializedName("MP")
        MP("MP"),
        @SerializedName("OM")
        OM("OM"),
        @SerializedName("PW")
        PW("PW"),
        @SerializedName("PS")
        PS("PS"),
        @SerializedName("PA")
        PA("PA"),
        @SerializedName("PG")
        PG("PG"),
        @SerializedName("PY")
        PY("PY"),
        @SerializedName("PL")
        PL("PL"),
        @SerializedName("PR")
        PR("PR"),
        @SerializedName("QA")
        QA("QA"),
        @SerializedName("RE")
        RE("RE"),
        @SerializedName("RW")
        RW("RW"),
        @SerializedName("SH")
        SH("SH"),
        @SerializedName("KN")
        KN("KN"),
        @SerializedName("LC")
        LC("LC"),
        @SerializedName("PM")
        PM("PM"),
        @SerializedName("VC")
        VC("VC"),
        @SerializedName("WS")
        WS("WS"),
        @SerializedName("SM")
        SM("SM"),
        @SerializedName("ST")
        ST("ST"),
        @SerializedName("MF")
        MF("MF"),
        @SerializedName("IM")
        IM("IM"),
        @SerializedName("NF")
        NF("NF"),
        @SerializedName("PN")
        PN("PN"),
        @SerializedName("BL")
        BL("BL"),
        @SerializedName("JE")
        JE("JE"),
        @SerializedName("SN")
        SN("SN"),
        @SerializedName("SC")
        SC("SC"),
        @SerializedName("SL")
        SL("SL"),
        @SerializedName("SG")
        SG("SG"),
        @SerializedName("SK")
        SK("SK"),
        @SerializedName("SB")
        SB("SB"),
        @SerializedName("SO")
        SO("SO"),
        @SerializedName("LK")
        LK("LK"),
        @SerializedName("SD")
        SD("SD"),
        @SerializedName("SR")
        SR("SR"),
        @SerializedName("SZ")
        SZ("SZ"),
        @SerializedName("SY")
        SY("SY"),
        @SerializedName("TJ")
        TJ("TJ"),
        @SerializedName("TZ")
        TZ("TZ"),
        @SerializedName("TL")
        TL("TL"),
        @SerializedName("TG")
        TG("TG"),
        @SerializedName("TK")
        TK("TK"),
        @SerializedName("TO")
        TO("TO"),
        @SerializedName("TT")
        TT("TT"),
        @SerializedName("TN")
        TN("TN"),
        @SerializedName("TR")
        TR("TR"),
        @SerializedName("TM")
        TM("TM"),
        @SerializedName("TC")
        TC("TC"),
        @SerializedName("TV")
        TV("TV"),
        @SerializedName("UG")
        UG("UG"),
        @SerializedName("US")
        US("US"),
        @SerializedName("UZ")
        UZ("UZ"),
        @SerializedName("VU")
        VU("VU"),
        @SerializedName("VA")
        VA("VA"),
        @SerializedName("VG")
        VG("VG"),
        @SerializedName("VI")
        VI("VI"),
        @SerializedName("WF")
        WF("WF"),
        @SerializedName("YE")
        YE("YE"),
        @SerializedName("ZM")
        ZM("ZM"),
        @SerializedName("ZW")
        ZW("ZW"),
        @SerializedName("HM")
        HM("HM"),
        @SerializedName("SJ")
        SJ("SJ"),
        @SerializedName("GS")
        GS("GS"),
        @SerializedName("UM")
        UM("UM"),
        @SerializedName("EH")
        EH("EH"),
        @SerializedName("AF")
        AF("AF"),
        @SerializedName("AR")
        AR("AR"),
        @SerializedName("AU")
        AU("AU"),
        @SerializedName("AT")
        AT("AT"),
        @SerializedName("BD")
        BD("BD"),
        @SerializedName("BY")
        BY("BY"),
        @SerializedName("BE")
        BE("BE"),
        @SerializedName("BA")
        BA("BA"),
        @SerializedName("BR")
        BR("BR"),
        @SerializedName("BG")
        BG("BG"),
        @SerializedName("CA")
        CA("CA"),
        @SerializedName("CL")
        CL("CL"),
        @SerializedName("CN")
        CN("CN"),
        @SerializedName("CO")
        CO("CO"),
        @SerializedName("CR")
        CR("CR"),
        @SerializedName("HR")
        HR("HR"),
        @SerializedName("CY")
        CY("CY"),
        @SerializedName("DK")
        DK("DK"),
        @SerializedName("EC")
        EC("EC"),
        @SerializedName("EG")
        EG("EG"),
        @SerializedName("EE")
        EE("EE"),
        @SerializedName("FI")
        FI("FI"),
        @SerializedName("GE")
        GE("GE"),
        @SerializedName("DE")
        DE("DE"),
        @SerializedName("GR")
        GR("GR"),
        @SerializedName("HU")
        HU("HU"),
        @SerializedName("IN")
        IN("IN"),
        @SerializedName("ID")
        ID("ID"),
        @SerializedName("IE")
        IE("IE"),
        @SerializedName("IL")
        IL("IL"),
        @SerializedName("JP")
        JP("JP"),
        @SerializedName("LV")
        LV("LV"),
        @SerializedName("LT")
        LT("LT"),
        @SerializedName("MY")
        MY("MY"),
        @SerializedName("MT")
        MT("MT"),
        @SerializedName("MX")
        MX("MX"),
        @SerializedName("ME")
        ME("ME"),
        @SerializedName("MA")
        MA("MA"),
        @SerializedName("NZ")
        NZ("NZ"),
        @SerializedName("NG")
        NG("NG"),
        @SerializedName("NO")
        NO("NO"),
        @SerializedName("PK")
        PK("PK"),
        @SerializedName("PE")
        PE("PE"),
        @SerializedName("PH")
        PH("PH"),
        @SerializedName("PT")
        PT("PT"),
        @SerializedName("RO")
        RO("RO"),
        @SerializedName("RU")
        RU("RU"),
        @SerializedName("SA")
        SA("SA"),
        @SerializedName("RS")
        RS("RS"),
        @SerializedName("SI")
        SI("SI"),
        @SerializedName("ZA")
        ZA("ZA"),
        @SerializedName("KR")
        KR("KR"),
        @SerializedName("ES")
        ES("ES"),
        @SerializedName("SE")
        SE("SE"),
        @SerializedName("CH")
        CH("CH"),
        @SerializedName("TW")
        TW("TW"),
        @SerializedName("TH")
        TH("TH"),
        @SerializedName("UA")
        UA("UA"),
        @SerializedName("AE")
        AE("AE"),
        @SerializedName("UY")
        UY("UY"),
        @SerializedName("VE")
        VE("VE"),
        /**
         * Each Kotlin name here equals its wire string, so valueOf(s) finds the same constant Gson
         * would for s. Unlike Gson, valueOf throws IllegalArgumentException when s is not listed;
         * for example, valueOf("vn") throws because matching is case-sensitive, while Gson gives
         * null for that input.
         */
        @SerializedName("VN")
        VN("VN");
    }

    // Type of rep. The repVersion and repStamp properties beside it are plain Strings that are not
    // parsed here, so this enum is the only typed part of that group. Code that switches over Rep
    // with when must cover all four constants or add an else branch. It must also handle null,
    // since the property is nullable and an unlisted server string reads as null.
    enum class Rep(val value: String) {
        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN"),
        @SerializedName("ERROR")
        ERROR("ERROR"),
        @SerializedName("EXCLUDED")
        EXCLUDED("EXCLUDED"),
        @SerializedName("VERIFIED")
        VERIFIED("VERIFIED");
    }

    // Type of news. Notification below lists exactly the same four constants and wire strings, yet
    // the two are separate types. A News value therefore cannot be assigned to notification or
    // compared equal to a Notification constant. Converting needs a lookup by name or value; for
    // example, Notification.valueOf(News.EMAIL.value) gives Notification.EMAIL. The integer fields
    // newsNoEmail and newsNoSms are read independently and are not derived from this value.
    enum class News(val value: String) {
        @SerializedName("NONE")
        NONE("NONE"),
        @SerializedName("SMS")
        SMS("SMS"),
        @SerializedName("EMAIL")
        EMAIL("EMAIL"),
        @SerializedName("BOTH")
        BOTH("BOTH");
    }

    // Type of notification, read next to the notificationNoEmail and notificationNoSms integers,
    // which are not derived from it. BOTH is a constant of its own, not a combination of flags, so
    // a check such as value == EMAIL is false when the value is BOTH.
    enum class Notification(val value: String) {
        @SerializedName("NONE")
        NONE("NONE"),
        @SerializedName("SMS")
        SMS("SMS"),
        @SerializedName("EMAIL")
        EMAIL("EMAIL"),
        @SerializedName("BOTH")
        BOTH("BOTH");
    }

    // Type of stationKind. It is read alongside the integer IDs teamID, stationID, stationKID,
    // centreID and centreSID and the stationActivity flag, and none of those are checked against
    // it. Several names here also appear in other enums of this class, such as SMS in News and
    // Notification and TV in Iso2AlphaNationality. Those are distinct constants of distinct types,
    // and only the property's declared type decides which one a JSON string becomes.
    enum class StationKind(val value: String) {
        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN"),
        @SerializedName("BRANCH")
        BRANCH("BRANCH"),
        @SerializedName("INET")
        INET("INET"),
        @SerializedName("MOBILE")
        MOBILE("MOBILE"),
        @SerializedName("TOUCH")
        TOUCH("TOUCH"),
        @SerializedName("SMS")
        SMS("SMS"),
        @SerializedName("TELE")
        TELE("TELE"),
        @SerializedName("TV")
        TV("TV"),
        @SerializedName("ATM")
        ATM("ATM"),
        @SerializedName("TEST")
        TEST("TEST"),
        @SerializedName("MAXI")
        MAXI("MAXI"),
        /**
         * The underscore is part of the wire string, so the JSON must contain MX_BRANCH exactly.
         * Gson matches enum strings case-sensitively, so mx_branch would read as null.
         */
        @SerializedName("MX_BRANCH")
        MX_BRANCH("MX_BRANCH"),
        @SerializedName("MX_ATM")
        MX_ATM("MX_ATM"),
        @SerializedName("SSBT")
        SSBT("SSBT"),
        /**
         * Adding a constant after SLOT means moving the semicolon to the new last entry. Any when
         * over StationKind without an else branch then needs a branch for the new constant before
         * it compiles.
         */
        @SerializedName("SLOT")
        SLOT("SLOT");
    }
}
