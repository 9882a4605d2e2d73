package app.model;

/**
 * One stored high score row: category, difficulty, score (name) and time, as given.
 */
public class RecordItem {
    String category;
    String definition;
    String name;
    String time;

    public RecordItem(String category, String definition, String name, String time) {
        this.category = category;
        this.definition = definition;
        this.name = name;
        this.time = time;
    }

    public String getCategory() {
        return category;
    }

    public String getDefinition() {
        return definition;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
