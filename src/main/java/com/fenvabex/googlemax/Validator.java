/*
 * Only null and the empty string fail; a string of spaces passes as valid.
 */
package com.fenvabex.googlemax;

/**
 * Checks the ad unit IDs that the game hands to the wrappers.
 */
public class Validator
{
    /**
     * @return whether the ID can be used to create an ad, that is, it is neither null nor empty
     */
    public static boolean idIsValid(String id)
    {
        return id != null && !id.isEmpty();
    }
}
