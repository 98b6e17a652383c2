package com.evvalia.resepmasakanpepes.caramembuatpepes.data;

/**
 * Class DataInstruction adalah POJO untuk satu langkah memasak: nomor dan isinya.
 */
public class DataInstruction {

    private String number,
            text;


    /**
     * number is kept as text and shown as "number. text".
     */
    public DataInstruction(String number, String text) {
        this.number = number;
        this.text = text;
    }


    public String getNumber() { return number; }

    public String getText() { return text; }

}
