/*
 * Holds the four values parseTrainPageBean reads from one JSON object.
 */
package app.train

data class TrainPageBean(


                         val status: Int,
                         val code: Int,
                         val message: String,
                         val data: String,
                         )
