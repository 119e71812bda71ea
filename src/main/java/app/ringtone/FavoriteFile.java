/*
 * Holds one ringtone entry (an id, integer image and sound values, a name, a description, and
 * favorite and selected flags) as a plain value that the adapter displays and FavoritesStore turns
 * into JSON and back. Two entries count as equal when their ids match, so a freshly decoded stored
 * copy can be found in, or removed from, a list.
 */
package app.ringtone;

public class FavoriteFile {

    /**
     * Gson reads and writes these fields by their names, so renaming or removing one changes or
     * loses what is already stored under FavoriteItemsDb.
     */
    private int mFileID;
    private int mSoundImage;
    private int mSoundFile;
    private String mFileName;
    private String mFileDescription;
    private boolean isFavorite;
    private boolean isSelected;

    public FavoriteFile(int fileID, int picture, int soundFile, String fileName, String fileDescription, boolean isFavorite, boolean isSelected){
        setSoundFile(soundFile);
        setId(fileID);
        setFavorite(isFavorite);
        setSoundImage(picture);
        setName(fileName);
        setDescription(fileDescription);
        setSelected(isSelected);
    }

    public String getDescription(){
        return this.mFileDescription;
    }

    public int getId(){
        return this.mFileID;
    }

    public String getName(){
        return this.mFileName;
    }

    public boolean isFavorite(){
        return this.isFavorite;
    }

    public void setSoundFile(int file) {
        this.mSoundFile = file;
    }

    /**
     * Equality depends only on the id. Name, description and both flags are ignored, so an item
     * whose favorite flag differs still matches its stored copy.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FavoriteFile other = (FavoriteFile) obj;
        if(mFileID != other.mFileID)
            return false;
        return true;
    }

    public void setDescription(String fileDescription){
        this.mFileDescription = fileDescription;
    }

    public void setFavorite(boolean isFavorite){
        this.isFavorite = isFavorite;
    }

    public void setId(int fileID){
        this.mFileID = fileID;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setSoundImage(int picture) {
        this.mSoundImage = picture;
    }

    public void setName(String fileName){
        this.mFileName = fileName;
    }

    /**
     * Leaves out both flags and ends in a newline, so entries printed one after another each take
     * their own line.
     */
    @Override
    public String toString() {
        return "File [mFileID= "+ mFileID +", mFileName= "+ mFileName
                +", mFileDescription= "+ mFileDescription +",mSoundFile= "+ mSoundFile +",mSoundImage= "
                +mSoundImage +"]\n";
    }
}
