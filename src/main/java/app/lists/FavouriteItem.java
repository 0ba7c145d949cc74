/*
 * Holds a favourite's display name and a checked flag, and uses the name as its string form.
 */
package app.lists;

public class FavouriteItem {
    public boolean checked;
    public String name;

    public FavouriteItem(String name){
        this.name=name;
    }

    public String getName(){
        return name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return name;
    }

}
