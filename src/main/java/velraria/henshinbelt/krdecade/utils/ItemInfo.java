/*
 * Field-only holder: title, photo and download URLs, version, update date.
 */
package velraria.henshinbelt.krdecade.utils;

public class ItemInfo {
    public String title;
    public String photoUrl;
    public String downloadUrl;
    public String version;
    public String dateUpdate;
}
