/*
 * Stand-in for the web API client library's form response resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

import java.util.ArrayList;
import java.util.List;

/** A submitted form: when and how it was collected and its block answers. */
public class FormResponse extends AbstractResource {

    public int form_id;
    public String form_name;
    public double response_completed_epoch;
    public int collection_method;
    public List<FormBlockResponse> form_block_response_list = new ArrayList<>();
}
