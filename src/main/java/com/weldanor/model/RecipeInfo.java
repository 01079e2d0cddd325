package com.weldanor.model;

import java.io.Serializable;

/**
 * One entry of the home screen's list: a category, or My Favorites.
 */
public class RecipeInfo implements Serializable{

    public String name;
    public int recipeResId;
    /**
     * The category key "0" to "4", or "recipe" for My Favorites.
     */
    public String tableName;

}
