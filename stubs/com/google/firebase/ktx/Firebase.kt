// Stand-in for Firebase ktx (not served): the receiver of the `Firebase.*` extensions.
package com.google.firebase.ktx

object Firebase
