/*
 * Stand-in for the web API client library's form block content subresource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource.subresource;

/** One content of a form block: a text, or one choice of a choice block. */
public class FormBlockContent {

    public int id;
    public String text;
}
