/*
 * Stand-in for the web API client library's form block response resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

import java.util.List;

/** The answer to one form block: chosen content ids, or the answer as text. */
public class FormBlockResponse extends AbstractResource {

    public int form_block_id;
    public List<Integer> response_form_block_content_ids;
    public String response_data;
}
