package melnotro.beacon;

/**
 * Beacon region identified by UUID, major and minor.
 */
public class BeaconRegion {
   public String uuid;
   public Integer major;
   public Integer minor;

   /**
    * Will create a BeaconRegion instance for the given parameters.<br/>
    * <b>major</b> and <b>minor</b> can be <i>null</i>
    *
    * @param uuid the UUID of the iBeacon
    * @param major the major identifier of the iBeacon
    * @param minor the minor identifier of the iBeacon
    */
   public BeaconRegion(String uuid, Integer major, Integer minor) {
      this.uuid = uuid;
      this.major = major;
      this.minor = minor;
   }

   public Integer getMajor() {
      return this.major;
   }

   public Integer getMinor() {
      return this.minor;
   }

   public String getUuid() {
      return this.uuid;
   }

   /**
    * uuid is compared case-sensitively; sync upper-cases every UUID before building a region.
    */
   public boolean equals(Object o) {
      if (!(o instanceof BeaconRegion)) {
         return false;
      } else {
         return this.uuid.equals(((BeaconRegion) o).getUuid()) && same(this.major, ((BeaconRegion) o).getMajor()) && same(this.minor, ((BeaconRegion) o).getMinor());
      }
   }

   private static boolean same(Integer a, Integer b) {
      return a == null ? b == null : a.equals(b);
   }

   /**
    * Only minor feeds the hash. Equal regions always share it, but regions differing only in uuid
    * or major collide.
    */
   public int hashCode() {
      return this.minor == null ? 0 : this.minor.hashCode();
   }
}
