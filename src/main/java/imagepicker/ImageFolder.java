package imagepicker;

/**
 * 相册文件夹: a folder of pictures with its name, path, first picture (used as its cover) and
 * number of pictures.
 */
public class ImageFolder {
    private String name;
    private String dirPath;
    private String firstImagePath;
    private int imageCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
