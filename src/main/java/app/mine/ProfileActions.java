package app.mine;

/**
 * Contract for the profile screen: logging out and replacing the profile and shop photos.
 */
public interface ProfileActions {
    /**
     * Logs out from current account
     */
    void logout();

    /**
     * Uploads the photo and updates profile photo
     * @param headPhoto path of profile photo
     */
    void updateHeadPhoto(String headPhoto);

    /**
     * Uploads the photo and updates the shop's main picture
     * @param shopPhoto path of shop photo
     */
    void updateShopPicture(String shopPhoto);
}
