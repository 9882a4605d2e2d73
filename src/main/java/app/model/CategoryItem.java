package app.model;

/**
 * A category on the main screen: its icon's image resource id and its title, stored exactly as
 * given.
 */
public class CategoryItem {
    int imageId;
    String title;


    public CategoryItem(String title, int imageId) {
        this.title=title;
        this.imageId=imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }
}
