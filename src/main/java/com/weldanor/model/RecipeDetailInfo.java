/*
 * Serializable dish record passed in intents and fragment arguments; is_favourite is 1 when
 * favourited.
 */
package com.weldanor.model;

import java.io.Serializable;

public class RecipeDetailInfo implements Serializable{

    public String dishId;
    public String catId;
    public String dishTitle;
    public String dishDesc;
    public String dishImg;
    public int is_favourite=0;

}
