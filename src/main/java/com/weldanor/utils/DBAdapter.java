package com.weldanor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldanor.model.RecipeDetailInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The recipe database: one table "recipe", made and filled with the shipped recipes from the
 * asset recipes.sql when the database is first opened. A row is found by catId and dishTitle, as
 * every downloaded dish has dishId "0".
 */
public class DBAdapter {

    private static final String DATABASE_NAME="nonvegrecipes.db";
    private static final String WHERE_RECIPE="catId=? AND dishTitle=?";

    Context context;
    SQLiteDatabase db;

    public DBAdapter(Context context){
        this.context=context;
    }

    public void initDatabase(){
        db=new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try (InputStream in=context.getAssets().open("recipes.sql")) {
                    for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n")) {
                        if (statement.trim().length() > 0) {
                            db.execSQL(statement);
                        }
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Deletes the downloaded "New Recipes" (catId "0") and returns how many there were.
     */
    public int deleteNewRecipes(){
        return db.delete("recipe", "catId=?", new String[]{"0"});
    }

    public void insertNewRecipes(ArrayList<RecipeDetailInfo> list){
        for(RecipeDetailInfo info:list){
            db.execSQL("INSERT INTO recipe VALUES (?, ?, ?, ?, ?, ?)", new Object[]{info.dishId, info.catId,
                    info.dishTitle, info.dishDesc, info.dishImg, info.is_favourite});
        }
    }

    /**
     * The recipes of the category tableName, or the favourites for My Favorites' "recipe".
     */
    public ArrayList<RecipeDetailInfo> getRecipes(String tableName){
        Cursor cursor="recipe".equals(tableName)
                ? db.query("recipe", null, "is_favourite=1", null, null, null, "rowid")
                : db.query("recipe", null, "catId=?", new String[]{tableName}, null, null, "rowid");
        ArrayList<RecipeDetailInfo> list=new ArrayList<RecipeDetailInfo>();
        while(cursor.moveToNext()){
            list.add(read(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * The stored row of this recipe; the given one when none is stored.
     */
    public RecipeDetailInfo getRecipe(RecipeDetailInfo recipeDetailInfo){
        Cursor cursor=db.query("recipe", null, WHERE_RECIPE, key(recipeDetailInfo), null, null, null);
        RecipeDetailInfo recipe=cursor.moveToFirst() ? read(cursor) : recipeDetailInfo;
        cursor.close();
        return recipe;
    }

    public boolean isFavourite(RecipeDetailInfo recipeDetailInfo){
        return getRecipe(recipeDetailInfo).is_favourite==1;
    }

    /**
     * Stores the state opposite to is_favourite, the state from before the tap.
     */
    public void favourite(RecipeDetailInfo recipeDetailInfo, boolean is_favourite){
        ContentValues values=new ContentValues();
        values.put("is_favourite", is_favourite ? 0 : 1);
        db.update("recipe", values, WHERE_RECIPE, key(recipeDetailInfo));
    }

    private String[] key(RecipeDetailInfo recipeDetailInfo){
        return new String[]{recipeDetailInfo.catId, recipeDetailInfo.dishTitle};
    }

    /** Reads a row of "recipe", whose columns are in RecipeDetailInfo's order. */
    private RecipeDetailInfo read(Cursor cursor){
        RecipeDetailInfo recipeDetailInfo=new RecipeDetailInfo();
        recipeDetailInfo.dishId=cursor.getString(0);
        recipeDetailInfo.catId=cursor.getString(1);
        recipeDetailInfo.dishTitle=cursor.getString(2);
        recipeDetailInfo.dishDesc=cursor.getString(3);
        recipeDetailInfo.dishImg=cursor.getString(4);
        recipeDetailInfo.is_favourite=cursor.getInt(5);
        return recipeDetailInfo;
    }
}
