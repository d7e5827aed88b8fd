// Stand-in for the media app (com.valdetra.media, another program): its marker for a tag that a
// file does not have.
package com.valdetra.media

object MediaFiles {
    const val UNKNOWN = "<unknown>"
}
